/*
 * Builds the serializer and parser objects for KMS AEAD parameters and keys. Both parsers share
 * one type URL, and each serializer is bound to its model class. serializeVariant maps the two
 * known variants to their output forms and rejects any other.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadRegistry {
    public static final ClassBoundSerializer aeadWrapper;
    public static final TypeUrlParser aeadKeyManager;
    public static final ClassBoundKeySerializer kmsAeadKeyManager;
    public static final TypeUrlKeyParser kmsAeadParameters;

    /**
     * PRIMARY_VARIANT becomes PRIMARY_OUTPUT and SECONDARY_VARIANT becomes SECONDARY_OUTPUT. Any
     * other variant throws GeneralSecurityException with its label appended to the message.
     */
    public static VariantType serializeVariant(VariantType variant) throws GeneralSecurityException {
        if (variant == VariantType.PRIMARY_VARIANT) {
            return VariantType.PRIMARY_OUTPUT;
        }
        if (variant == VariantType.SECONDARY_VARIANT) {
            return VariantType.SECONDARY_OUTPUT;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.label));
    }

    static {
        // One type URL is built once and shared by both type-URL parsers below, so parameters and
        // keys are tied to the same key type.
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        Class<KmsParametersModel> aeadInterface = KmsParametersModel.class;
        ParametersSerializeFn wrapperFactory = ParametersSerializeFn.INSTANCE;
        aeadWrapper = new ClassBoundSerializer(aeadInterface, wrapperFactory);

        ParametersParseFn keyTypeManagerFactory = ParametersParseFn.INSTANCE;
        aeadKeyManager = new TypeUrlParser(typeUrl, keyTypeManagerFactory);

        // The key serializer is bound to KmsKeyModel, just as the parameters serializer above is
        // bound to KmsParametersModel.
        Class<KmsKeyModel> keyInterface = KmsKeyModel.class;
        KeySerializeFn keyFactory = KeySerializeFn.INSTANCE;
        kmsAeadKeyManager = new ClassBoundKeySerializer(keyInterface, keyFactory);

        KeyParseFn parametersFactory = KeyParseFn.INSTANCE;
        kmsAeadParameters = new TypeUrlKeyParser(typeUrl, parametersFactory);
    }
}
