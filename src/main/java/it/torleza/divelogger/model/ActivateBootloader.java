/*
 * Empty serializable subclass of Modello that adds no fields or methods of its own.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

public class ActivateBootloader extends Modello implements Serializable{

}
