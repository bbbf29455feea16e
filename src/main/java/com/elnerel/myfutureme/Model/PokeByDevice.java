package com.elnerel.myfutureme.Model;

/**
 * An entry of the pokeByDevice list of HomeGroupInformation; no field of it is read.
 */
public class PokeByDevice {
}
