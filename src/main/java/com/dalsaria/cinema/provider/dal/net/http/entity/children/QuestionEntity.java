/*
 * Holds one arithmetic question as two operands, a result and an array of answer characters, with
 * plain accessors. result is stored separately, and nothing here derives it from multiplier1 and
 * multiplier2, so the caller must keep the three consistent.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.children;

import java.io.Serializable;
import java.util.Arrays;

public class QuestionEntity implements Serializable {

    private int multiplier1, multiplier2, result;
    private char[] chooseArray;

    public int getMultiplier1() {
        return multiplier1;
    }

    public void setMultiplier1(int multiplier1) {
        this.multiplier1 = multiplier1;
    }

    public int getMultiplier2() {
        return multiplier2;
    }

    public void setMultiplier2(int multiplier2) {
        this.multiplier2 = multiplier2;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public char[] getChooseArray() {
        return chooseArray;
    }

    /**
     * The array is kept and returned by reference, so later edits to the setter's argument or the
     * getter's result change this entity.
     */
    public void setChooseArray(char[] chooseArray) {
        this.chooseArray = chooseArray;
    }

    @Override
    public String toString() {
        return "QuestionEntity{" +
                "multiplier1=" + multiplier1 +
                ", multiplier2=" + multiplier2 +
                ", result=" + result +
                ", chooseArray=" + Arrays.toString(chooseArray) +
                '}';
    }
}
