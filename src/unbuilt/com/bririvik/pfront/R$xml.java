/*
 * Names two xml resource identifiers, backup_rules and data_extraction_rules, as int constants.
 */
package com.bririvik.pfront;

public final class R$xml {
    public static final int backup_rules = 2131886083;
    public static final int data_extraction_rules = 2131886085;

    private R$xml() {
    }
}
