/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.belvalin.cmc;

public class Context
{
}
