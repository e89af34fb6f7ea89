// Stand-in for CLion's parameter list.
package com.jetbrains.cidr.lang.psi;

import java.util.List;
import java.util.stream.Collectors;

public class OCParameterList {
    private final List<OCDeclarator> parameters;

    OCParameterList(List<String> parameters) {
        this.parameters = parameters.stream().filter(p -> !p.equals("void")).map(OCDeclarator::new).collect(Collectors.toList());
    }

    public List<OCDeclarator> getParameters() {
        return parameters;
    }
}
