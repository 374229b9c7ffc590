package com.zalvabex.zipper;

/**
 * Only TemplateApplication.onCreate assigns width here; until it runs, width is 0.
 */
public class Uscreen {
    /**
     * The screen's width in pixels, set by TemplateApplication before any screen opens.
     */
    public static int width;
}
