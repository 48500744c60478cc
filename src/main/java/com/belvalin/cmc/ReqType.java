/*
 * The two request kinds, LOAD and SAVE, one of which is given to each Request at construction.
 */
package com.belvalin.cmc;

import java.io.Serializable;

public enum ReqType implements Serializable
{
	LOAD, SAVE
}
