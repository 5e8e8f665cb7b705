/*
 * Serializable type that declares no fields or methods.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class JumpParam implements Serializable {

}
