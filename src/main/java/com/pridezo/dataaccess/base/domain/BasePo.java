/*
 * Gives every PO reflective copying: newBean builds a fresh instance of the runtime class and
 * copies its state, and copyToSibling copies shared inherited state into a PO of another subclass.
 * Both walk the class chain up to Object, skip static fields and copy field references, so the
 * copies are shallow. Reflection errors are printed and swallowed rather than thrown.
 */
package com.pridezo.dataaccess.base.domain;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * <p>
 * PO基类
 * </p>
 *
 */
public abstract class BasePo implements Serializable {

    private static final long serialVersionUID = 2532706483781718426L;

    /**
     * 创建一个相同的bean， 通过父类获得 子类实体
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends BasePo> T newBean() {
        BasePo obj = null;
        try {
            // newInstance needs an accessible no-argument constructor on the concrete class; if it
            // fails, obj stays null and null is returned.
            obj = this.getClass().newInstance();
            Class<?> objCls = obj.getClass();
            do {
                for (Field field : objCls.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(obj, field.get(this));
                }
                objCls = objCls.getSuperclass();
            } while (objCls != Object.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) obj;
    }

    /**
     * 供子类类型转换
     *
     * @param siblingBean
     * @return
     */
    public <T extends BasePo> T copyToSibling(T siblingBean) {
        try {
            Class<?> thisClass = this.getClass();
            Class<?> siblingBeanClass = siblingBean.getClass();
            do {
                // The two chains are climbed in step, so fields are copied only at depths where
                // both hold the same class. For X extends P and Y extends P the pair P, P is
                // copied, but if one chain is a level deeper the shared parent never lines up.
                if (thisClass == siblingBeanClass) {
                    Field[] thisField = thisClass.getDeclaredFields();
                    Field[] siblingBeanField = siblingBeanClass.getDeclaredFields();
                    for (int i = 0; i < thisField.length; i++) {
                        if (Modifier.isStatic(thisField[i].getModifiers())) {
                            continue;
                        }
                        thisField[i].setAccessible(true);
                        siblingBeanField[i].setAccessible(true);
                        siblingBeanField[i].set(siblingBean, thisField[i].get(this));
                    }
                }
                thisClass = thisClass.getSuperclass();
                siblingBeanClass = siblingBeanClass.getSuperclass();
            } while (thisClass != Object.class && siblingBeanClass != Object.class);
            return siblingBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return siblingBean;
    }
}
