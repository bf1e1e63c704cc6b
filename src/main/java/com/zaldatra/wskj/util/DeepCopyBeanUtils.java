/*
 * Deep-copies an object with Java serialization: it writes the object into a byte array and reads
 * a new object graph back from those bytes.
 */
package com.zaldatra.wskj.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DeepCopyBeanUtils {

    /**
     * Every object reachable from src1 through non-transient fields must be Serializable, or
     * writeObject throws NotSerializableException; transient fields come back with default values,
     * and a null src1 returns null.
     */
    public static <T> T deepCopy(T src1) throws IOException, ClassNotFoundException {

        //将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(src1);

        //将流序列化成对象
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        return (T) objectInputStream.readObject();

    }
}
