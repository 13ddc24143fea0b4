/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_7_1
}
