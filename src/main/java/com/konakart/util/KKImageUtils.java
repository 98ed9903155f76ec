package com.konakart.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Image scaling.
 */
public class KKImageUtils
{
    /**
     * Scales an image. Where one of the sizes is -1, it follows from the other so that the image
     * keeps its proportions.
     * 
     * @param src
     * @param width
     * @param height
     * @return the scaled image, without an alpha channel so that it can be written as JPEG
     */
    public static BufferedImage getScaledInstance(BufferedImage src, int width, int height)
    {
        // Example: a 400x300 source with width -1 and height 150 gives width 200. Multiplying
        // before dividing rounds only once, and at least 1 pixel is kept.
        if (width < 0)
        {
            width = Math.max(1, src.getWidth() * height / src.getHeight());
        } else if (height < 0)
        {
            height = Math.max(1, src.getHeight() * width / src.getWidth());
        }
        // TYPE_INT_RGB has no alpha, so transparent parts of src come out black.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, width, height, null);
        // Releases the graphics context now rather than at garbage collection.
        g.dispose();
        return img;
    }
}
