package com.pridezo.emp.ui.order.details.manager.service;

import java.util.List;

interface ItemManager<T, I> {
    T insert(I item, int orderId);

    T update(T item);

    boolean delete(int itemId, int orderId) throws Exception;

    boolean delete(int itemId) throws Exception;

    List<T> queryAll(int orderId);
}
