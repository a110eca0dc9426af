package com.boontaran.games.superplatformer.tracker;

/**
 * Receives the ids of the screens the game shows and of the events it raises.
 */
public interface GameTracker {

	void trackScreen(int screenType);

	void trackEvent(int event);
}
