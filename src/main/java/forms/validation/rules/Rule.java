/*
 * Check used by FormField: a test plus the message reported when it fails.
 */
package forms.validation.rules;

public interface Rule {
    String getErrorMessage();

    boolean isValid(String text);
}
