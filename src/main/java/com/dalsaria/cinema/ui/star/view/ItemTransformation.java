/*
 * Holds the scale and translation computed for one item; the fields are final and package-private,
 * so only this package reads them and they never change.
 */
package com.dalsaria.cinema.ui.star.view;

public class ItemTransformation {

    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
    }
}
