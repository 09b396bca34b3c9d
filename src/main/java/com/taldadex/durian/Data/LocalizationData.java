package com.taldadex.durian.Data;

/** Localization Data */
public class LocalizationData {
}
