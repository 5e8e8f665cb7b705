package com.zenderex.jumpbridge.pay;

/** What a pay bridge is handed to pay. */
public class PayConfig {
}
