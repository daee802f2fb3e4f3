/*
 * Factory contract whose single method returns the factory as an IFactory.
 */
package com.pridezo.emp.common.factory;

public interface IFactory {
    IFactory asFactory();

}
