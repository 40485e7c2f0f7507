// Stand-in for the Phoenix video compressor (com.guoxiaoxing): the preset output formats.
package com.guoxiaoxing.phoenix.compress.video.format;

public class MediaFormatStrategyPresets {

    /**
     * Gives only a label, which the VideoCompressor stub ignores, unlike the library, which
     * returns a format strategy for 480p output.
     */
    public static Object createAndroid480pFormatStrategy() {
        return "480p";
    }
}
