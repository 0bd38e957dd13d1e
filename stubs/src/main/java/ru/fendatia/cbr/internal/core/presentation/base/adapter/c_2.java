// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a list item of the SDK screens (obfuscated name c_2); type only. Only the type the
// project's code names (app/feature/navargs/SwitchClickListener.java).
package ru.fendatia.cbr.internal.core.presentation.base.adapter;

public class c_2 {
}
