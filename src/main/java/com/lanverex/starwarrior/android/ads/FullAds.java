package com.lanverex.starwarrior.android.ads;

/**
 * A network's full-screen ads. It holds the listener and the auto-load flag: with auto-load on, an
 * ad is cached at once and the next one each time an ad closes. The network reports a cache later,
 * never inside load(), so the listener set after setAutoLoad hears it.
 */
public abstract class FullAds {

	public interface Listener {
		void onCached();

		void onClosed();
	}

	private Listener listener;
	private boolean autoLoad;

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad)
			load();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public abstract void show();

	public abstract boolean isLoaded();

	/** Asks the network to cache an ad. */
	protected abstract void load();

	/** Called by the network once an ad is cached. */
	protected void cached() {
		listener.onCached();
	}

	/** Called by the network once a shown ad is closed. */
	protected void closed() {
		listener.onClosed();
		if (autoLoad)
			load();
	}
}
