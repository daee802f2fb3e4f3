package com.pridezo.bussinesslogic.test.transaction;

/**
 * Single-method contract that TestService fulfils by running both test DAOs' inserts.
 */
public interface ITest {

    void insert();
}
