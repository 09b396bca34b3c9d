/*
 * Holds one double per currency code usd, cny, jpy, myr and eur, read through plain getters; any
 * value never set reads as 0.0.
 */
package com.taldadex.durian.Data.AppCode;

public class CurrencyCodeData {
    private double usd;
    private double cny;
    private double jpy;
    private double myr;
    private double eur;

    public double getUsd() {
        return usd;
    }

    public double getCny() {
        return cny;
    }

    public double getJpy() {
        return jpy;
    }

    public double getMyr() {
        return myr;
    }

    public double getEur() {
        return eur;
    }
}
