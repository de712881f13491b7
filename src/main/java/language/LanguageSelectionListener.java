/*
 * Lets the language list report the selection state after each change.
 */
package language;

/**
 * Told by LanguageAdapter whether a language is selected after each change.
 */
public interface LanguageSelectionListener {
    void onSelectionChanged(boolean hasSelection);
}
