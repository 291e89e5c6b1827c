// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer no registry serves:
// a decoded animation. Nothing is rendered here, so it only holds the file's bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
