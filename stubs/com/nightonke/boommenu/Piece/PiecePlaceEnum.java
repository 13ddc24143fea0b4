/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_7_1
}
