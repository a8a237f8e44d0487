/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a second factor asserted for enrollment. */
package com.google.firebase.auth;

public abstract class MultiFactorAssertion {}
