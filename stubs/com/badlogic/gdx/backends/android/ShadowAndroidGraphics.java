/*
 * Stand-in for a device with OpenGL ES 2.0: a Robolectric shadow, registered in
 * robolectric.properties, since the JVM lacks the EGL natives that the real check calls.
 */
package com.badlogic.gdx.backends.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
