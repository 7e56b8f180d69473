package mobi.oneway.export.enums;

/** Stand-in for the Oneway (mobi.oneway.export) SDK (not served by any registry): members the app calls only. */
public enum OnewaySdkError {
    INITIALIZE_FAILED, LOAD_ERROR, SHOW_ERROR, NO_FILL
}
