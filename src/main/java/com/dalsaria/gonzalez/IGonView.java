package com.dalsaria.gonzalez;

import android.view.View;

import com.dalsaria.gonzalez.delegate.GonViewDelegate;

/**
 * A view whose size, margins and padding are set and read in design units (1920x1080). The
 * defaults work on the view itself through GonViewDelegate; a class that keeps its own delegate
 * overrides them.
 */
public interface IGonView {

    default void setGonSize(int width, int height) {
        new GonViewDelegate((View) this).setGonSize(width, height);
    }

    default void setGonWidth(int width) {
        new GonViewDelegate((View) this).setGonWidth(width);
    }

    default void setGonHeight(int height) {
        new GonViewDelegate((View) this).setGonHeight(height);
    }

    default int getGonWidth() {
        return new GonViewDelegate((View) this).getGonWidth();
    }

    default int getGonHeight() {
        return new GonViewDelegate((View) this).getGonHeight();
    }

    default void setGonMargin(int margin) {
        new GonViewDelegate((View) this).setGonMargin(margin);
    }

    default void setGonMargin(int left, int top, int right, int bottom) {
        new GonViewDelegate((View) this).setGonMargin(left, top, right, bottom);
    }

    default void setGonMarginLeft(int margin) {
        new GonViewDelegate((View) this).setGonMarginLeft(margin);
    }

    default void setGonMarginTop(int margin) {
        new GonViewDelegate((View) this).setGonMarginTop(margin);
    }

    default void setGonMarginRight(int margin) {
        new GonViewDelegate((View) this).setGonMarginRight(margin);
    }

    default void setGonMarginBottom(int margin) {
        new GonViewDelegate((View) this).setGonMarginBottom(margin);
    }

    default int getGonMarginLeft() {
        return new GonViewDelegate((View) this).getGonMarginLeft();
    }

    default int getGonMarginTop() {
        return new GonViewDelegate((View) this).getGonMarginTop();
    }

    default int getGonMarginRight() {
        return new GonViewDelegate((View) this).getGonMarginRight();
    }

    default int getGonMarginBottom() {
        return new GonViewDelegate((View) this).getGonMarginBottom();
    }

    default void setGonPadding(int padding) {
        new GonViewDelegate((View) this).setGonPadding(padding);
    }

    default void setGonPadding(int left, int top, int right, int bottom) {
        new GonViewDelegate((View) this).setGonPadding(left, top, right, bottom);
    }

    default void setGonPaddingLeft(int padding) {
        new GonViewDelegate((View) this).setGonPaddingLeft(padding);
    }

    default void setGonPaddingTop(int padding) {
        new GonViewDelegate((View) this).setGonPaddingTop(padding);
    }

    default void setGonPaddingRight(int padding) {
        new GonViewDelegate((View) this).setGonPaddingRight(padding);
    }

    default void setGonPaddingBottom(int padding) {
        new GonViewDelegate((View) this).setGonPaddingBottom(padding);
    }

    default int getGonPaddingLeft() {
        return new GonViewDelegate((View) this).getGonPaddingLeft();
    }

    default int getGonPaddingTop() {
        return new GonViewDelegate((View) this).getGonPaddingTop();
    }

    default int getGonPaddingRight() {
        return new GonViewDelegate((View) this).getGonPaddingRight();
    }

    default int getGonPaddingBottom() {
        return new GonViewDelegate((View) this).getGonPaddingBottom();
    }
}
