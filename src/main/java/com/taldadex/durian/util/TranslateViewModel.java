package com.taldadex.durian.util;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds the source and target language of the cart screens. The offered languages are the ISO 639
 * two-letter codes, so "en" and "ko" are among them.
 */
public class TranslateViewModel extends ViewModel {

    public final MutableLiveData<Language> sourceLang = new MutableLiveData<>();
    public final MutableLiveData<Language> targetLang = new MutableLiveData<>();

    private final List<Language> availableLanguages;

    public TranslateViewModel() {
        List<Language> languages = new ArrayList<>();
        for (String code : Locale.getISOLanguages()) {
            languages.add(new Language(code));
        }
        availableLanguages = Collections.unmodifiableList(languages);
    }

    public List<Language> getAvailableLanguages() {
        return availableLanguages;
    }

    public static class Language {
        private String code;

        public Language(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
