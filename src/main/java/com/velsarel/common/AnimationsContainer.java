package com.velsarel.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame animations: each frame is a drawable shown in turn on an image view.
 */
public class AnimationsContainer {

	/**
	 * Must not be empty: run() shows frames[0] first, then cycles through the frames by index
	 * modulo the length.
	 */
	private final int[] frames;
	/**
	 * Must be positive. The delay is 1000 / fps in whole milliseconds, so 12 gives 83 ms, and 0
	 * throws.
	 */
	private final int fps;

	private AnimationsContainer(int[] frames, int fps) {
		this.frames = frames;
		this.fps = fps;
	}

	/**
	 * fps frames are shown each second.
	 */
	public static AnimationsContainer getInstance(int[] frames, int fps) {
		return new AnimationsContainer(frames, fps);
	}

	public FramesSequenceAnimation createSplashAnim(ImageView imageView) {
		return new FramesSequenceAnimation(imageView);
	}

	/**
	 * Shows the frames over and over from start() until stop().
	 */
	public class FramesSequenceAnimation implements Runnable {

		private final ImageView imageView;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private int index;

		FramesSequenceAnimation(ImageView imageView) {
			this.imageView = imageView;
		}

		public void start() {
			// Cancels any pending frame first, so calling start() twice does not run two loops at
			// once.
			handler.removeCallbacks(this);
			index = 0;
			handler.post(this);
		}

		public void stop() {
			handler.removeCallbacks(this);
		}

		@Override
		public void run() {
			imageView.setImageResource(frames[index]);
			index = (index + 1) % frames.length;
			handler.postDelayed(this, 1000 / fps);
		}
	}
}
