/*
 * Declares no fields or methods, so it carries no decoded data.
 */
package com.galtafen.modeladmin;

public class UserBalanceModel {

}
