/*
 * An empty public class with no fields or methods.
 */
package com.ixsarex.lottery.service;

public class BlueToothPrintService {
}
