// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The right edge of the title's text. */
    CONTENT_RIGHT,
    /** The top edge of the title's text. */
    CONTENT_TOP
}
