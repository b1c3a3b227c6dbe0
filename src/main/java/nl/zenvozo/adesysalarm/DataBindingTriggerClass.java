/*
 * Empty public class that declares no fields, methods or constructors.
 */
package nl.zenvozo.adesysalarm;

public class DataBindingTriggerClass {
}
