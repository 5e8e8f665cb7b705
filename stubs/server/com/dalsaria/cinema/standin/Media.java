/*
 * Stand-in for the picture and video hosts the answers name (paths /img/ and /media/ on the called
 * host): each picture is a plain PNG of one colour taken from its path (portrait for covers named
 * "_y", else landscape), each video an empty HLS playlist that the player stand-in accepts.
 */
package com.dalsaria.cinema.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class Media {

    static void register(ApiServer server) {
        server.raw("/img/", false, call -> {
            boolean portrait = call.path.contains("_y");
            BufferedImage image = new BufferedImage(portrait ? 60 : 96, portrait ? 90 : 54, BufferedImage.TYPE_INT_RGB);
            // a mid-dark colour, so that light text on it stays readable
            int hash = call.path.hashCode();
            int rgb = (0x30 + (hash & 0x5f)) << 16 | (0x30 + (hash >> 8 & 0x5f)) << 8 | (0x30 + (hash >> 16 & 0x5f));
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new ApiServer.Raw(200, "image/png", png.toByteArray());
        });
        server.raw("/media/", false, call -> new ApiServer.Raw(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8)));
    }
}
