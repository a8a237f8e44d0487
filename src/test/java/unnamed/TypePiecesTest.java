/*
 * Checks four small types by what they return. It covers which entries each TagPredicate constant
 * accepts, when Ed25519Parameters needs an id and how it compares and prints, the key types,
 * entries and registrations EcdsaKeyTemplates sets up, and that a DelegatingCounter gives back its
 * delegate's value. Each test builds its own inputs, and the tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.google.crypto.tink.signature.Ed25519Parameters.Variant;

import java.util.AbstractMap.SimpleEntry;

import org.junit.Test;

/** TagPredicate, Ed25519Parameters, EcdsaKeyTemplates and DelegatingCounter. */
public class TypePiecesTest {
    @Test
    public void tagPredicatesPickTheirEntries() {
        // The owner "com.apple.iTunes" and the description "iTunSMPB" have to match exactly; the
        // lower-case "itunsmpb" on the next line is rejected, so letter case matters.
        assertTrue(TagPredicate.ITUNES_ITUNSMPB.apply(new InternalFrame("com.apple.iTunes", "iTunSMPB", "")));
        assertFalse(TagPredicate.ITUNES_ITUNSMPB.apply(new InternalFrame("com.apple.iTunes", "itunsmpb", "")));
        // Matches on the comment's description alone: "iTunSMPB" is accepted and "iTunNORM" is
        // not.
        assertTrue(TagPredicate.ITUNSMPB_ONLY.apply(new CommentFrame("eng", "iTunSMPB", "")));
        assertFalse(TagPredicate.ITUNSMPB_ONLY.apply(new CommentFrame("eng", "iTunNORM", "")));
        // Rejects an ID3 frame and accepts a Vorbis comment.
        assertFalse(TagPredicate.NOT_ID3_FRAME.apply(new CommentFrame("eng", "", "")));
        assertTrue(TagPredicate.NOT_ID3_FRAME.apply(new VorbisComment("TITLE", "t")));
        // Depends only on the entry's key being non-null; a null value is still accepted.
        assertTrue(TagPredicate.ENTRY_WITH_KEY.apply(new SimpleEntry<>("k", null)));
        assertFalse(TagPredicate.ENTRY_WITH_KEY.apply(new SimpleEntry<>(null, "v")));
        // An empty string counts as a value; a predicate built with 9 rejects null; a non-String
        // such as 1 makes NON_NULL_VALUE throw ClassCastException.
        assertTrue(TagPredicate.NON_NULL_VALUE.apply(""));
        assertFalse(new TagPredicate(9).apply(null));
        assertThrows(ClassCastException.class, () -> TagPredicate.NON_NULL_VALUE.apply(1));
    }

    @Test
    public void ed25519ParametersNeedAnIdUnlessNoPrefix() {
        Variant tink = Variant.TINK;
        // TINK needs an id and NO_PREFIX does not.
        assertTrue(new Ed25519Parameters(tink).hasIdRequirement());
        assertFalse(new Ed25519Parameters(Variant.NO_PREFIX).hasIdRequirement());
        // Two instances with the same variant are equal and have equal hash codes; different
        // variants are not equal.
        assertEquals(new Ed25519Parameters(tink), new Ed25519Parameters(tink));
        assertEquals(new Ed25519Parameters(tink).hashCode(), new Ed25519Parameters(tink).hashCode());
        assertNotEquals(new Ed25519Parameters(tink), new Ed25519Parameters(Variant.NO_PREFIX));
        assertEquals("Ed25519 Parameters (variant: NO_PREFIX)", new Ed25519Parameters(Variant.NO_PREFIX).toString());
    }

    @Test
    public void ecdsaKeyTemplatesRegisterBothMessagesAndNameTheKeyTypes() {
        // This is the first read of an EcdsaKeyTemplates field, so the language initializes that
        // class before the registry checks that follow.
        assertEquals(5, EcdsaKeyTemplates.publicKeyType.number);
        assertTrue(MessageRegistry.isRegistered(EcdsaPrivateKeyMessage.class));
        assertTrue(MessageRegistry.isRegistered(EcdsaPublicKeyMessage.class));
        // The private key type has number 4 and the public key type has number 5, each with its
        // own type URL and key class.
        assertEquals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", EcdsaKeyTemplates.privateKeyType.typeUrl);
        assertEquals(4, EcdsaKeyTemplates.privateKeyType.number);
        assertSame(EcdsaPrivateKey.class, EcdsaKeyTemplates.privateKeyType.keyClass);
        assertEquals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", EcdsaKeyTemplates.publicKeyType.typeUrl);
        assertSame(EcdsaPublicKey.class, EcdsaKeyTemplates.publicKeyType.keyClass);
        assertSame(EcdsaPrivateKeyFormat.instance, EcdsaKeyTemplates.ecdsaPrivateKeyEntry.format);
        assertSame(EcdsaPublicKeyProto.class, EcdsaKeyTemplates.ecdsaPublicKeyEntry.protoClass);
        // The templates use the DEFAULT output prefix and key version 2.
        assertSame(OutputPrefixType.DEFAULT, EcdsaKeyTemplates.outputPrefix);
        assertEquals(2, EcdsaKeyTemplates.keyVersion);
    }

    @Test
    public void delegatingCounterAnswersItsDelegate() {
        // The anonymous subclass supplies a delegate lambda that answers 7, and the assertion
        // expects that 7 back from y as an Integer.
        DelegatingCounter counter = new DelegatingCounter() {
            @Override
            public jx3 getDelegate() {
                return () -> 7;
            }
        };
        assertEquals(Integer.valueOf(7), counter.y());
    }
}
