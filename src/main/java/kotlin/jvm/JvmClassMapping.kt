/*
 * Maps a Kotlin class to the Java class that holds its boxed values, so a reflective lookup gets
 * Integer rather than int. @file:JvmName fixes the class name Java callers see as
 * JvmClassMappingKt.
 */
@file:JvmName("JvmClassMappingKt")

package kotlin.jvm

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the boxed wrapper class when the class is a primitive type.
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
    // Throws ClassCastException for a KClass that is not a ClassBasedDeclarationContainer.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Primitive classes are matched by name to their box, e.g. int gives Integer; an unmatched
    // primitive name is returned unchanged.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}
