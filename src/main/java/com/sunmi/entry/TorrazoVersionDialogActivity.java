/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.sunmi.entry;

public class TorrazoVersionDialogActivity {
}
