/*
 * Event kinds that EventQueue stores and matches by identity.
 */
package com.dradelio.mozido.shared.core;

public enum GlobalEvent {
    LOGIN_SUCCESS,
    LOGIN_ERROR
}
