package online.draderio.change_language;

/**
 * Gson model of one store language: its name and its locale code (en, hi, mr).
 */
public class LanguageItem {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
