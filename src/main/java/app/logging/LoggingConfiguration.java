/*
 * Holds logging rules in a list that starts empty; setRules replaces the list reference rather
 * than copying its entries.
 */
package app.logging;

import java.util.ArrayList;
import java.util.List;

public class LoggingConfiguration {
    private List<LoggingRule> rules = new ArrayList<>();

    public List<LoggingRule> getRules() {
        return rules;
    }

    public void setRules(List<LoggingRule> loggingRules) {
        rules = loggingRules;
    }

    public LoggingConfiguration getParent() {
        return null;
    }
}
