/*
 * Holds three independent String values, safeQuestion1 to safeQuestion3, each with a plain getter
 * and setter; nothing is validated, and each stays null until set.
 */
package com.project.scharge.entity;

public class PayGetEntity {
    private String safeQuestion1;
    private String safeQuestion2;
    private String safeQuestion3;

    public String getSafeQuestion3() {
        return safeQuestion3;
    }

    public void setSafeQuestion3(String safeQuestion3) {
        this.safeQuestion3 = safeQuestion3;
    }

    public String getSafeQuestion2() {
        return safeQuestion2;
    }

    public void setSafeQuestion2(String safeQuestion2) {
        this.safeQuestion2 = safeQuestion2;
    }

    public String getSafeQuestion1() {
        return safeQuestion1;
    }

    public void setSafeQuestion1(String safeQuestion1) {
        this.safeQuestion1 = safeQuestion1;
    }
}
