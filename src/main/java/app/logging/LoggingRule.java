/*
 * Ties a log name and a level to a FileTarget, and keeps that target both as a field and as the
 * first element of a LogTarget list.
 */
package app.logging;

import java.util.ArrayList;
import java.util.List;

public class LoggingRule {

    private FileTarget target;
    private LogLevel level;
    private String name;

    private List<LogTarget> targets = new ArrayList<>();

    public LoggingRule(String logName, LogLevel level, FileTarget fileTarget) {
        this.target = fileTarget;
        this.level = level;
        this.name = logName;

        // Only the constructor adds to this list; setTarget later changes the field but leaves
        // this entry in place.
        this.targets.add(target);
    }

    public FileTarget getTarget() {
        return target;
    }

    public void setTarget(FileTarget fileTarget){
        this.target = fileTarget;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String logName) {
        this.name = logName;
    }

    public List<LogTarget> getTargets(){
        return this.targets;
    }

    /**
     * Returns the same name as getName.
     */
    public String getLogName() {
        return name;
    }

}
