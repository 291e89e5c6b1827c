package com.pelvalor.android.weight.link;

/**
 * mIsLongClick is one static flag shared by every ASWUrlSpan; while true, all span clicks are
 * ignored, so it has to be cleared again after a long press.
 */
public class QyxLinkify {
	public static final MatchFilter sUrlMatchFilter = new MatchFilter() {
	};

	public static final MatchFilter sPhoneNumberMatchFilter = new MatchFilter() {
	};

	public static final TransformFilter sPhoneNumberTransformFilter = new TransformFilter() {
	};

    /** 是否是长按事件*/
    public static boolean mIsLongClick = false;
	/**
	 * Interface to accept a pattern match candidate and incrementally apply
	 * some extra checks on, accepting or rejecting the match
	 */
	public interface MatchFilter {
	}

	/**
	 * Interface to apply a filter to transform the match text into a
	 * more appropriate link.
	 */
	public interface TransformFilter {
	}
}
