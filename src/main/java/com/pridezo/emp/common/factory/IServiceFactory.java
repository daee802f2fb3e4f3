/*
 * Builds business services by reflection and can wrap each one in a dynamic proxy that runs every
 * interface call inside a single SQLite transaction. Stub is the shared, lazily created factory.
 * produceService constructs the service with the application context and hands it to a
 * ServiceProxyHandler. On each call the handler points the service's DAO fields, and the DAOs they
 * hold, at one writable database. It then begins a transaction, invokes the real method, and
 * commits on success or rolls back.
 */
package com.pridezo.emp.common.factory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.emp.BaseApplication;
import com.pridezo.lib.utils.TLog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public interface IServiceFactory extends IFactory{

    /**
     * With useTransaction false the plain service comes back; with true, a proxy that wraps each
     * call in a transaction; null if construction fails.
     */
    Object produceService(Class<? extends BaseService> cls, boolean useTransaction);

    class Stub implements IServiceFactory {

        private static IServiceFactory factory;

        /**
         * Lazily creates the one shared Stub under a class lock; subclasses reach it through this
         * method.
         */
        protected static IServiceFactory getInstance() {
            if (factory == null) {
                synchronized (Stub.class) {
                    if (factory == null) {
                        factory = new Stub();

                    }
                }
            }
            return factory;
        }

        @Override
        public Object produceService(Class<? extends BaseService> cls, boolean useTransaction) {
            Object service = null;
            try {
                // The service class needs a constructor taking exactly a Context; any reflective
                // failure, including a missing or inaccessible constructor, is printed and yields
                // null.
                Constructor<? extends BaseService> constructor = cls.getDeclaredConstructor(Context.class);
                service = constructor.newInstance(BaseApplication.getInstance());
                if (!useTransaction) {
                    return service;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if(service == null){
                return null;
            }
            // The proxy implements only the interfaces the service class itself declares, so
            // callers must use one of those, not the implementation class or an interface
            // inherited from a superclass.
            return Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(), new ServiceProxyHandler(service));
        }

        @Override
        public IFactory asFactory() {
            return this;
        }


        class ServiceProxyHandler implements InvocationHandler{
            Object t;
            SQLiteDatabase sqLiteDatabase;

            ServiceProxyHandler(Object t){
                this.t = t;
            }
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // The class-wide lock serializes calls on every proxied service, so DAO rewiring
                // and the transaction run without another proxied call in between.
                synchronized (IServiceFactory.class) {
                    // Only fields declared on the service's own class are scanned, not inherited
                    // ones.
                    for (Field field :
                            t.getClass().getDeclaredFields()) {
                        field.setAccessible(true);
                        Object child = field.get(t);
                        if (child instanceof BaseDao) {
                            // The first DAO found supplies the writable database; later DAOs, and
                            // every DAO on later calls, are pointed at that same cached instance.
                            if (sqLiteDatabase == null) {
                                sqLiteDatabase = ((BaseDao) child).getWritableDatabase();
                            } else {
                                ((BaseDao) child).setSQLiteDatabase(sqLiteDatabase);
                            }
                            //接口 代替 主要是处理 子类型的service 切换db
                            interchange((BaseDao) child);
                        }
                    }
                    Object result = null;
                    sqLiteDatabase.beginTransactionWithListener(new SQLiteTransactionListener() {
                        @Override
                        public void onBegin() {
                            TLog.nativeE("transaction begin");
                        }

                        @Override
                        public void onCommit() {
                            TLog.nativeE("transaction commit ");
                        }

                        @Override
                        public void onRollback() {

                            TLog.nativeE("transaction rollback");
                        }
                    });

                    // If the method throws, the error is reported to analytics and the transaction
                    // is not marked successful. endTransaction then rolls it back. An error the
                    // method declares, or any error of a method with a primitive result, is thrown
                    // on to the caller; otherwise the caller gets null.
                    try {
                        result = method.invoke(t, args);
                        // Reached only when the method returns normally, so endTransaction commits
                        // only completed calls.
                        sqLiteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        MobclickAgent.reportError(BaseApplication.getInstance(),e);
                        e.printStackTrace();
                        // Reflection wraps the method's own error in InvocationTargetException;
                        // unwrapping lets a declared error, say an IOException from a method
                        // declaring it, match below and reach the caller unwrapped.
                        Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
                        // A proxy cannot return null for a primitive result without failing on
                        // unboxing, so such methods rethrow instead.
                        boolean thrownOn = method.getReturnType().isPrimitive() && method.getReturnType() != void.class;
                        for (Class<?> declared : method.getExceptionTypes()) {
                            thrownOn |= declared.isInstance(cause);
                        }
                        if (thrownOn) {
                            throw cause;
                        }
                    } finally {
                        sqLiteDatabase.endTransaction();
                    }
                    return result;
                }
            }

            /**
             * Walks the DAO's own declared fields depth first, giving each nested DAO the shared
             * database before descending into it.
             */
            private void interchange(BaseDao dao) throws Throwable {
                Field field = null;
                for (Field field1 :
                        dao.getClass().getDeclaredFields()) {
                    field = field1;
                    field.setAccessible(true);
                    Object obs = field.get(dao);
                    if (obs instanceof BaseDao) {
                        ((BaseDao) obs).setSQLiteDatabase(sqLiteDatabase);
                        interchange((BaseDao) obs);
                    }
                }
            }
        }
    }
}
