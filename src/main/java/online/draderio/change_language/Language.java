package online.draderio.change_language;

import java.util.ArrayList;

/**
 * Gson model of the data of the language-list reply.
 */
public class Language {

    private ArrayList<LanguageItem> languages;

    public ArrayList<LanguageItem> getLanguages() {
        return languages;
    }
}
