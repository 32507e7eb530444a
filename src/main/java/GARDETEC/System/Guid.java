package GARDETEC.System;

/**
 * Declares no fields or methods; only the type name can be used.
 */
public class Guid { //TBR: Only a stub class Need to provide implementation

}
