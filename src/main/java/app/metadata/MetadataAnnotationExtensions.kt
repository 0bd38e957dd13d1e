/*
 * Groups a registry object with descriptors for extensions on Kotlin metadata protobuf messages.
 * Each descriptor is typed by the message it extends and the value it yields; all of them yield
 * lists of ProtoBuf$Annotation except annotationArgumentValue, which yields one
 * ProtoBuf$Annotation.Argument.Value. The class adds no behaviour: it is open, and callers read
 * the properties directly.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Annotation`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Class`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Type`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$TypeParameter`
import kotlin.reflect.jvm.internal.impl.metadata.b_2
import kotlin.reflect.jvm.internal.impl.metadata.d_2
import kotlin.reflect.jvm.internal.impl.metadata.e_2
import kotlin.reflect.jvm.internal.impl.metadata.l_2
import kotlin.reflect.jvm.internal.impl.protobuf.f_2
import kotlin.reflect.jvm.internal.impl.protobuf.h_2

/**
 * functionAnnotation, propertyAnnotation, propertyGetterAnnotation and annotationArgumentValue
 * extend the same message type, so only the descriptor tells them apart.
 */
open class MetadataAnnotationExtensions(
    val registry: f_2,
    val constructorAnnotation: h_2.f_2<b_2, List<`ProtoBuf$Annotation`>>,
    val classAnnotation: h_2.f_2<`ProtoBuf$Class`, List<`ProtoBuf$Annotation`>>,
    val enumEntryAnnotation: h_2.f_2<e_2, List<`ProtoBuf$Annotation`>>,
    val functionAnnotation: h_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.h_2, List<`ProtoBuf$Annotation`>>,
    val propertyAnnotation: h_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.h_2, List<`ProtoBuf$Annotation`>>,
    val propertyGetterAnnotation: h_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.h_2, List<`ProtoBuf$Annotation`>>,
    val parameterAnnotation: h_2.f_2<d_2, List<`ProtoBuf$Annotation`>>,
    val annotationArgumentValue: h_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.h_2, `ProtoBuf$Annotation`.Argument.Value>,
    val valueParameterAnnotation: h_2.f_2<l_2, List<`ProtoBuf$Annotation`>>,
    val typeAnnotation: h_2.f_2<`ProtoBuf$Type`, List<`ProtoBuf$Annotation`>>,
    val typeParameterAnnotation: h_2.f_2<`ProtoBuf$TypeParameter`, List<`ProtoBuf$Annotation`>>,
)
