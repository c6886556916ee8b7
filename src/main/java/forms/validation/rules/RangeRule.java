package forms.validation.rules;

/**
 * Passes a number from min to max, both included. Text that is not a number fails.
 */
public final class RangeRule implements Rule {
    private final double min;
    private final double max;

    public RangeRule(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String getErrorMessage() {
        return "Must be between " + min + " and " + max;
    }

    @Override
    public boolean isValid(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
