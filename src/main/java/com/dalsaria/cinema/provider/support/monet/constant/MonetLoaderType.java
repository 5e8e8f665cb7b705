package com.dalsaria.cinema.provider.support.monet.constant;

/**
 * The image library Monet loads through.
 */
public enum MonetLoaderType {
    Glide
}
